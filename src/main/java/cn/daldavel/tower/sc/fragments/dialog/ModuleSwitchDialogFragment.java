/*
 * A dialog listing the company applications other than the one currently open, so the user can
 * switch to another. onCreate reads the current permission, company and flag from the arguments
 * that newArguments builds. It then fills permissionList with every entry of
 * PermissionEnum.companyApplications() except the selected one, and the inner adapter shows one
 * centred text row per entry. Tapping a row records a TCAgent event when a selection exists and
 * the flag is set, then opens the chosen application for the same company through
 * ISCApplicationProvider and dismisses the dialog.
 */
package cn.daldavel.tower.sc.fragments.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.tower.sc.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class ModuleSwitchDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Filled once in onCreate and read by the adapter for its count, row text and taps; its order
     * follows companyApplications().
     */
    public ArrayList<PermissionEnum> permissionList = new ArrayList<>();
    public PermissionEnum selectedPermission;
    /**
     * When true, and a permission is selected, row taps are reported to TCAgent under the current
     * module's name.
     */
    public boolean flag;
    /**
     * Starts as an empty CompanyInfo, but onCreate replaces it with the parcelled argument, which
     * is null if that key was absent.
     */
    public CompanyInfo companyInfo = new CompanyInfo();

    /**
     * Builds the argument bundle that onCreate reads back with the same three keys; callers pass
     * it to setArguments before showing the dialog.
     */
    public static Bundle newArguments(PermissionEnum permissionEnum, CompanyInfo companyInfo, boolean flag) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("BUNDLE_KEY_BOOLEAN", flag);
        arguments.putSerializable("BUNDLE_PERMISSION_ENUM", permissionEnum);
        arguments.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return arguments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set before the argument check, so it applies even without arguments; in
        // that case permissionList stays empty and the dialog shows no rows.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        if (getArguments() == null) {
            return;
        }
        int size = PermissionEnum.companyApplications().size();
        flag = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN");
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        selectedPermission = (PermissionEnum) getArguments().getSerializable("BUNDLE_PERMISSION_ENUM");
        // Enum constants are compared by identity. For example, five applications with one
        // selected leave four rows, while a null selection keeps all five.
        for (int i = 0; i < size; i++) {
            PermissionEnum permissionEnum = PermissionEnum.companyApplications().get(i);
            if (permissionEnum != selectedPermission) {
                this.permissionList.add(permissionEnum);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.dialog_fragment_module, container, false);
        rootView.findViewById(R.id.tv_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is an inner class, so it reads permissionList, companyInfo and flag from
        // this fragment at bind and click time.
        recyclerView.setAdapter(new ModuleAdapter());
        recyclerView.addItemDecoration(new VerticalItemDecoration(getContext()));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Done in onActivityCreated, where getDialog() returns the dialog built for this fragment,
        // so UiUtils can configure its window.
        UiUtils.setupDialogWindow(getContext(), window);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
            // Close and cancel both dismiss the dialog without opening anything.
            case R.id.tv_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleVH> {

        @Override
        public ModuleVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated: full width, 46 dp tall, with 16 sp
            // black text centred on white.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(getResources(), 46));
            TextView textView = new TextView(getContext());
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_main));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            textView.setLayoutParams(layoutParams);
            return new ModuleVH(textView);
        }

        @Override
        public int getItemCount() {
            return permissionList.size();
        }

        @Override
        public void onBindViewHolder(ModuleVH holder, int position) {
            View view = holder.itemView;
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // getResTypeName() is passed to setText and, in the click handler, to getString,
                // so it is used as a string resource id.
                textView.setText(permissionList.get(position).getResTypeName());
            }
        }

        public class ModuleVH extends RecyclerView.ViewHolder {

            public ModuleVH(View view) {
                super(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that arrive while the row has no adapter position, such as during
                        // an update, are ignored so that the list lookup below stays in range.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        PermissionEnum permissionEnum = permissionList.get(getAdapterPosition());
                        if (selectedPermission !=null && flag){
                            // 其他工具统计
                            TCAgent.onEvent(getContext(), getString(selectedPermission.getResTypeName())+"首页", "其他工具-"+getString(permissionEnum.getResTypeName()));
                        }
                        // Opens the chosen application with the company passed in, then closes
                        // this dialog.
                        ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(permissionEnum, companyInfo);
                        dismiss();
                    }
                });
            }
        }
    }
}
