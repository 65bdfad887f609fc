/*
 * Shows one company's actual-controller chain as a list with a header naming the first controller,
 * and can render that header and list into an image for sharing. The company arrives through the
 * fragment arguments in onAttach, and onContentViewCreated builds the list and adapter. The report
 * loads once, when the fragment is both visible and has its views, whichever of onViewCreated or
 * setUserVisibleHint sees that first, with dataLoaded as the guard. Every subscription is
 * collected in disposables and passed to RxUtils.dispose in onDestroy. Not-found results go to a
 * host through NotFoundView.setNotFound.
 */
package cn.daldavel.tower.sc.report.fragment;

import a.a.h_2;
import a.a.i_2;

import a.a.b.b_2;
import a.a.d.d_2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.network.ErrorMessages;
import cn.daldavel.core.network.exception.ApiException;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.core.util.RxUtils;
import cn.daldavel.core.util.StringUtils;
import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.api.view.NotFoundView;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.response.ActualControllerResponse;
import cn.daldavel.tower.sc.share.ImageFiles;
import cn.daldavel.tower.sc.share.PrintScreenContactActivity;
import cn.daldavel.tower.sc.widget.dialog.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

public class ActualControllerFragment extends BaseFragment {
  /**
   * If both the activity and the parent fragment implement NotFoundView, the parent fragment wins
   * because it is checked second.
   */
  NotFoundView hostCallback;
  @BindView(R.id.txt_company_name) TextView txtCompanyName;
  @BindView(R.id.txt_controller) TextView txtController;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.btn_download) TextView btnDownload;
  @BindView(R.id.img_empty) ImageView imgEmpty;
  RecyclerView.Adapter adapter;
  /**
   * The adapter reads this list directly, so it is refilled in place rather than replaced.
   */
  List<ActualControllerResponse> details;
  /**
   * Set before the request starts and never reset, so a failed load is not retried by visibility
   * changes; only doAfterLogin calls loadDetails again.
   */
  boolean dataLoaded;
  CompanyInfo companyInfo;
  List<b_2> disposables;
  LoadingHelper loadingDialog;

  @Override public int getContentLayoutId() {
    return R.layout.fragment_actual_controller;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActivity() instanceof NotFoundView) {
      hostCallback = (NotFoundView) getActivity();
    }
    if (getParentFragment() instanceof NotFoundView) {
      hostCallback = (NotFoundView) getParentFragment();
    }
    loadingDialog = new LoadingHelper(getContext());
    disposables = new ArrayList<>();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Without arguments a blank CompanyInfo is used, so later getters are called on an empty
    // object rather than on null.
    companyInfo = getArguments() != null ? (CompanyInfo) getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO") : new CompanyInfo();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    txtCompanyName.setText(companyInfo.getCompanyName());
    // This covers the case where the fragment was already visible before its views existed.
    if (getUserVisibleHint() && !dataLoaded && companyInfo != null) {
      dataLoaded = true;
      loadDetails();
      Log.v(ActualControllerFragment.class.toString(), "刷新");
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    Log.v(ActualControllerFragment.class.toString(), "isVisibleToUser = " + isVisibleToUser);
    // A pager may call this before or after the view is created; the shared flag makes the two
    // triggers load only once.
    if (getUserVisibleHint() && companyInfo != null && !dataLoaded) {
      dataLoaded = true;
      loadDetails();
      Log.v(ActualControllerFragment.class.toString(), "刷新");
    }
  }

  @OnClick(R.id.btn_download) void downloadScreenPrint() {
    if (getContext() == null) {
      return;
    }
    // Nothing is printed until a load has returned at least one row.
    if (details == null || details.isEmpty()) {
      Toast.makeText(getContext(), "没有信息", Toast.LENGTH_SHORT).show();
      return;
    }

    // The print header is a separate layout with no parent, filled from the current on-screen
    // texts.
    final View printView = LayoutInflater.from(getContext()).inflate(R.layout.item_print_screen_actual_controller, null, false);
    ((TextView) printView.findViewById(R.id.txt_company_name)).setText(txtCompanyName.getText());
    ((TextView) printView.findViewById(R.id.txt_controller)).setText(txtController.getText());
    loadingDialog.show(R.string.info_shot, false);
    // Render the header and list into an image off the main thread, then open the share screen with it
    b_2 d = h_2
        .a(new a.a.j<String>() {
          @Override public void a(i_2<String> e) {
            // The resulting string is what PrintScreenContactActivity.createIntent receives on
            // success.
            e.aQ(ImageFiles.saveViewAsImage(getContext(), recyclerView, printView));
          }
        })
        .d(a.a.i.a_2.zs())
        .c(a.a.a.b.a_2.yC())
        .a(new d_2<String>() {
          @Override public void accept(String s) {
            loadingDialog.dismiss();
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.anim_activity_in, R.anim.anim_activity_out);
            ActivityCompat.startActivity(getContext(), PrintScreenContactActivity.createIntent(getContext(), s), compat.toBundle());
          }
        }, new d_2<Throwable>() {
          // Any failure while rendering dismisses the loading dialog and shows a short toast.
          @Override public void accept(Throwable e) {
            loadingDialog.dismiss();
            Toast.makeText(getContext(), "图片太大了，无法生成", Toast.LENGTH_SHORT).show();
          }
        });
    // Tracked so onDestroy can dispose of it if the fragment goes away mid-render.
    disposables.add(d);
  }

  private void loadDetails() {
    // The report id from companyInfo selects the data.
    b_2 d = ApiClient.getInstance().getActualController(companyInfo.getReportId())
        .d(a.a.i.a_2.zs())
        .c(a.a.a.b.a_2.yC())
        .a(new d_2<List<ActualControllerResponse>>() {
          @Override public void accept(List<ActualControllerResponse> actualControllerResponses) {
            updateDetails(actualControllerResponses);
          }

          public void updateDetails(List<ActualControllerResponse> list) {
            // Clearing and refilling the shared list keeps the adapter pointing at the same
            // object.
            details.clear();
            details.addAll(list);
            adapter.notifyDataSetChanged();
            imgEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            txtController.setText(R.string.info_structure_actual_controller);
            txtController.append("  ");
            // The header names only the first row; for rows [A, B] it shows the label, two spaces,
            // then A in the highlight color, and an empty list or blank first name shows a
            // hint-colored placeholder.
            txtController.append(list.isEmpty() || StringUtils.isEmpty(list.get(0).getName()) ?
                DensityUtils.format(ThemeColors.hintColor, "暂无") :
                DensityUtils.format(ThemeColors.highlightColor, list.get(0).getName()));
            // A successful load always clears the host's not-found state.
            if (hostCallback != null) {
              hostCallback.setNotFound(false);
            }
          }
        }, new RequestCallback() {
          @Override public void onError(Throwable e) {
            imgEmpty.setVisibility(View.VISIBLE);
            // With a host, an ApiException sets not-found to true only if its error code or
            // response code is 404, otherwise false; every other case shows a toast.
            if (hostCallback != null && e instanceof ApiException) {
              ApiException apiException = (ApiException) e;
              hostCallback.setNotFound(apiException.getErrorCode() == 404 || apiException.getResponseCode() == 404);
            } else {
              Toast.makeText(getContext(), ErrorMessages.getMessage(e), Toast.LENGTH_SHORT).show();
            }
          }

          // A request interrupted by login is simply retried.
          @Override public void doAfterLogin() {
            loadDetails();
          }
        });
    disposables.add(d);
  }

  @Override public void onContentViewCreated() {
    // details and adapter are created here, so both must exist before updateDetails runs.
    details = new ArrayList<>();
    adapter = new RecyclerView.Adapter() {
      @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_actual_controller, parent, false));
      }

      @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
          ItemViewHolder h = (ItemViewHolder) holder;
          h.txtName.setText(details.get(position).getName());
          // A missing ratio is shown as a full-width question mark instead of a formatted value.
          h.ratioText.setText(StringUtils.isEmpty(details.get(position).getRatio()) ? "？" : StringUtils.formatRatio(details.get(position).getRatio()));
          // The arrow shows only on the first row and the ratio is hidden on the last; with three
          // rows, rows 0 and 1 show ratios, row 2 does not.
          h.arrowImage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
          h.ratioText.setVisibility(details.size() - 1 != position ? View.VISIBLE : View.INVISIBLE);
        }
      }

      @Override public int getItemCount() {
        return details.size();
      }

      class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView ratioText;
        ImageView arrowImage;

        ItemViewHolder(View itemView) {
          super(itemView);
          txtName = itemView.findViewById(R.id.txt_name);
          ratioText = itemView.findViewById(R.id.txt_ratio);
          arrowImage = itemView.findViewById(R.id.img);
        }
      }
    };

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);
  }

  @Override public void initViews() {
    // Download is hidden by default in the layout and shown here.
    btnDownload.setVisibility(View.VISIBLE);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pending loads and renders are handed to RxUtils.dispose so their callbacks do not reach a
    // destroyed fragment.
    RxUtils.dispose(disposables);
  }
}
