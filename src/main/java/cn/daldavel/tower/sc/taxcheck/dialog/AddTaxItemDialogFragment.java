/*
 * Lets the user pick a year and a tax item on two wheels and returns the choice to an
 * AddTaxCheckView. The arguments select one of three modes: a preselected year index edits only
 * the year, a preselected tax index edits only the tax item, and with neither a new pair is added.
 * onCreate reads the arguments and finds the listener. onCreateView sizes and fills the wheels and
 * keeps selectedYear and taxInfoField in step with them. confirm reports according to the mode and
 * then dismisses.
 */
package cn.daldavel.tower.sc.taxcheck.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.daldavel.core.view.WheelView;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.utils.common.ModuleNavigator;
import cn.daldavel.tower.sc.utils.common.ScreenUtils;
import cn.daldavel.tower.sc.models.view.TaxInfoField;
import cn.daldavel.tower.sc.taxcheck.contract.AddTaxCheckView;

import java.util.Arrays;

public class AddTaxItemDialogFragment extends DialogFragment {

    @BindView(R.id.picker_year)
    WheelView pickerYear;
    @BindView(R.id.picker_tax_index)
    WheelView pickerTaxIndex;
    Unbinder unbinder;
    /**
     * Set in onCreate; a parent fragment that implements AddTaxCheckView replaces the activity,
     * and with neither, confirm only dismisses.
     */
    AddTaxCheckView listener;
    /**
     * Confirm sends the preselected year until the year wheel reports a selection.
     */
    private String selectedYear = ModuleNavigator.YEARS[0];
    private TaxInfoField taxInfoField;

    private int selectedYearIndex = -1;
    private int selectedTaxIndex = -1;
    private boolean yearSelected;
    private boolean taxIndexSelected;
    /**
     * Returned with updateYear and updateTaxItem; Bundle.getInt yields 0 when the key is missing.
     */
    private int editPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof AddTaxCheckView) {
            listener = (AddTaxCheckView) getActivity();
        }

        if (getParentFragment() instanceof AddTaxCheckView) {
            listener = (AddTaxCheckView) getParentFragment();
        }

        if (getArguments() != null) {
            selectedYearIndex = getArguments().getInt("BUNDLE_KEY_SELECT_YEAR", selectedYearIndex);
            selectedTaxIndex = getArguments().getInt("BUNDLE_KEY_TAX_CHECK_INDEX", selectedTaxIndex);
            editPosition = getArguments().getInt("BUNDLE_KEY_TAX_CHECK_EDIT_POSITION");
            // If both keys are given, year-only mode wins, because onCreateView and confirm test
            // yearSelected first.
            yearSelected = selectedYearIndex != -1;
            taxIndexSelected = selectedTaxIndex != -1;
        } else {
            // Without arguments the dialog opens in add mode with year 0 and tax entry 2
            // preselected.
            selectedYearIndex = 0;
            selectedTaxIndex = 2;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_add_tax, container, false);
        unbinder = ButterKnife.bind(this, view);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // In add mode the wheels split the width 25/75, and the integer division runs first: 1085
        // pixels gives 108, then 270 and 810. A wheel shown alone takes the full width.
        int wvYearWidth = yearSelected ? dm.widthPixels : (int) (dm.widthPixels / 10 * 2.5);
        int wvTaxIndexWidth = taxIndexSelected ? dm.widthPixels : (int) (dm.widthPixels / 10 * 7.5);

        if (yearSelected) {
            pickerYear.setVisibility(View.VISIBLE);
            pickerTaxIndex.setVisibility(View.GONE);
        } else if (taxIndexSelected) {
            pickerTaxIndex.setVisibility(View.VISIBLE);
            pickerYear.setVisibility(View.GONE);
        } else {
            pickerTaxIndex.setVisibility(View.VISIBLE);
            pickerYear.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wvYearWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        pickerYear.setLayoutParams(layoutParams);
        pickerYear.setOffset(1);

        pickerYear.setItems(Arrays.asList(ModuleNavigator.YEARS), selectedYearIndex, yearSelected ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        if (selectedYearIndex >= 0) {
            selectedYear = ModuleNavigator.YEARS[selectedYearIndex];
        }

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(wvTaxIndexWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        pickerTaxIndex.setLayoutParams(layoutParams1);

        pickerTaxIndex.setItems(Arrays.asList(TaxInfoField.VALUES), selectedTaxIndex, taxIndexSelected ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

        taxInfoField = new TaxInfoField();
        // Until the tax wheel reports a selection, confirm sends the preselected entry, or entry 1
        // when none is preselected.
        int initialTaxIndex = selectedTaxIndex >= 0 ? selectedTaxIndex : 1;
        taxInfoField.setTaxIndex(TaxInfoField.KEYS[initialTaxIndex]);
        taxInfoField.setTaxDesc(TaxInfoField.VALUES[initialTaxIndex]);

        pickerYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String item) {
                // The wheel position minus 2 indexes YEARS, so position 2 selects YEARS[0] and
                // positions below 2 are not expected.
                selectedYear = ModuleNavigator.YEARS[position - 2];
            }
        });

        pickerTaxIndex.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String item) {
                // KEYS and VALUES are read at the same index, so the two arrays must keep the same
                // order and length.
                taxInfoField.setTaxIndex(TaxInfoField.KEYS[position - 2]);
                taxInfoField.setTaxDesc(TaxInfoField.VALUES[position - 2]);
            }
        });

        return view;
    }

    /**
     * Tests the modes in the same order as onCreateView, and dismisses even when there is no
     * listener.
     */
    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (listener != null) {
            if (yearSelected) {
                listener.updateYear(editPosition, selectedYear);
            } else if (taxIndexSelected) {
                listener.updateTaxItem(editPosition, taxInfoField);
            } else {
                listener.addTaxItem(selectedYear, taxInfoField);
            }
        }

        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.txt_empty)
    void clickEmptyToCloseDialog() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // requestFeature must run before super.onActivityCreated, where DialogFragment
                // sets the dialog's content; once content is added, the call throws.
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        super.onActivityCreated(savedInstanceState);

        if (getContext() == null)
            return;

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        int height = getResources().getDisplayMetrics().heightPixels -
                ScreenUtils.getStatusBarHeight(getContext());
        // A height of 0 falls back to -1, the MATCH_PARENT value also used for the width; for
        // example, 1920 minus a 72-pixel status bar gives 1848.
        height = 0 == height ? -1 : height;

        getDialog().getWindow().setLayout(-1, height);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }
}
