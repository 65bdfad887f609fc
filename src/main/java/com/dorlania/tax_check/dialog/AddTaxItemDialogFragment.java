/*
 * Shows a wheel-picker dialog that either adds a new indicator row with a year, or edits the year
 * or the indicator of an existing row. onCreate reads the mode from the arguments: a year index
 * selects year mode, an indicator position selects indicator mode, and neither means add mode with
 * both wheels shown. onCreateView sizes and fills the wheels and seeds the pending choice, and the
 * wheel listeners overwrite selectedYear and taxInfoField as the user scrolls. Confirm calls
 * submit, which reports through one of three listener callbacks and then dismisses.
 */
package com.dorlania.tax_check.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.WheelView;

import com.dorlania.tax_check.R;
import com.dorlania.tax_check.bean.TaxInfoField;
import com.dorlania.tax_check.port.AddTaxCheckListener;

import java.util.Arrays;

/**
 * 添加核验指标的弹窗
 */
public class AddTaxItemDialogFragment extends DialogFragment implements View.OnClickListener {

  /**
   * Replaced in onCreateView when a year index is preselected, and again on each year-wheel
   * selection.
   */
  public String selectedYear = UiHelper.yearOptions[0];
  public TaxInfoField taxInfoField;
  /**
   * -1 means nothing was preselected; onCreate turns these two positions into the mode flags.
   */
  public int selectedYearIndex = -1;
  public int selectedTaxIndexPosition = -1;
  public WheelView yearPicker;
  public WheelView taxIndexPicker;
  public AddTaxCheckListener listener;
  public boolean yearMode;
  public boolean taxIndexMode;
  /**
   * Row index in the host's list that the edit callbacks target; add mode ignores it.
   */
  public int editPosition = 0;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, cn.daldavel.core.R.style.DialogFullScreen);

    // The parent fragment is checked second, so it wins over the activity when both implement
    // AddTaxCheckListener.
    if (getActivity() instanceof AddTaxCheckListener) {
      listener = (AddTaxCheckListener) getActivity();
    }

    if (getParentFragment() instanceof AddTaxCheckListener) {
      listener = (AddTaxCheckListener) getParentFragment();
    }

    Bundle bundle = getArguments();
    if (bundle != null) {
      selectedYearIndex = bundle.getInt("BUNDLE_KEY_SELECT_YEAR", selectedYearIndex);
      selectedTaxIndexPosition = bundle
          .getInt("BUNDLE_KEY_TAX_CHECK_INDEX", selectedTaxIndexPosition);
      // Read without a default, so a missing key yields 0.
      editPosition = bundle.getInt("BUNDLE_KEY_TAX_CHECK_EDIT_POSITION");
      // If both keys were set, both flags become true; year mode is then checked first in
      // onCreateView and in submit.
      yearMode = selectedYearIndex != -1;
      taxIndexMode = selectedTaxIndexPosition != -1;
    } else {
      // No arguments: add mode, year wheel at index 0 and indicator wheel at position 2.
      selectedYearIndex = 0;
      selectedTaxIndexPosition = 2;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    UiUtils.setupDialogWindow(getContext(), getDialog().getWindow());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_add_tax, container, false);
    yearPicker = view.findViewById(R.id.picker_year);
    taxIndexPicker = view.findViewById(R.id.picker_tax_index);

    int width = getResources().getDisplayMetrics().widthPixels;
    int yearPickerWidth = width;
    int taxIndexPickerWidth = width;
    // In add mode the wheels split the screen a quarter to three quarters, computed after integer
    // division: 1080 px gives (1080/10)*2.5 = 270 and (1080/10)*7.5 = 810, and 1085 px gives the
    // same. In an edit mode the visible wheel keeps the full width.
    if (!yearMode)
    {
      yearPickerWidth = (int) ((width / 10) * 2.5);
    }
    if (!taxIndexMode)
    {
      taxIndexPickerWidth = (int) ((width / 10) * 7.5);
    }

    if (yearMode)
    {
      yearPicker.setVisibility(View.VISIBLE);
      taxIndexPicker.setVisibility(View.GONE);
    }else if (taxIndexMode)
    {
      taxIndexPicker.setVisibility(View.VISIBLE);
      yearPicker.setVisibility(View.GONE);
    }else
    {
      taxIndexPicker.setVisibility(View.VISIBLE);
      yearPicker.setVisibility(View.VISIBLE);
    }

    LinearLayout.LayoutParams paramsYear = new LinearLayout.LayoutParams(
        yearPickerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    yearPicker.setLayoutParams(paramsYear);
    yearPicker.setOffset(1);
    // In an edit mode the lone wheel uses Gravity.CENTER; in add mode items are only centred
    // vertically.
    yearPicker.setItems(Arrays.asList(UiHelper.yearOptions), selectedYearIndex,
        yearMode ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

    LinearLayout.LayoutParams paramsTaxIndex = new LinearLayout.LayoutParams(
        taxIndexPickerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    taxIndexPicker.setLayoutParams(paramsTaxIndex);
    taxIndexPicker.setItems(Arrays.asList(TaxInfoField.VALUES), selectedTaxIndexPosition,
        taxIndexMode ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

    // Until a wheel fires onSelected, confirming submits the preselected indicator and year
    // (KEYS[1] and yearOptions[0] when no position was preselected).
    taxInfoField = new TaxInfoField();
    int taxStart = selectedTaxIndexPosition >= 0 ? selectedTaxIndexPosition : 1;
    taxInfoField.setTaxIndex(TaxInfoField.KEYS[taxStart]);
    taxInfoField.setTaxDesc(TaxInfoField.VALUES[taxStart]);
    if (selectedYearIndex >= 0) {
      selectedYear = UiHelper.yearOptions[selectedYearIndex];
    }

    yearPicker.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

      @Override
      public void onSelected(int selectedIndex, String item) {
        // The wheel's selectedIndex runs two ahead of the option array, so it is shifted back by
        // two; selectedIndex 3 picks yearOptions[1].
        selectedYear = UiHelper.yearOptions[selectedIndex - 2];
      }
    });

    taxIndexPicker.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

      @Override
      public void onSelected(int selectedIndex, String item) {
        // Same shift of two; key and label are replaced together on the taxInfoField that submit
        // hands to the listener.
        taxInfoField.setTaxIndex(TaxInfoField.KEYS[selectedIndex - 2]);
        taxInfoField.setTaxDesc(TaxInfoField.VALUES[selectedIndex - 2]);
      }
    });

    view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    view.findViewById(R.id.txt_empty).setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    // submit dismisses by itself, so only cancel and the empty area dismiss here.
    if (v.getId() == R.id.btn_confirm) {
      submit();
    }
    if (v.getId() == R.id.btn_cancel || v.getId() == R.id.txt_empty) {
      dismiss();
    }
  }

  public void submit() {
    if (listener != null) {
      // Edit modes pass editPosition back so the host changes that row; add mode passes the year
      // and indicator for a new row.
      if (yearMode) {
        listener.onYearUpdated(editPosition, selectedYear);
      } else if (taxIndexMode){
        listener.onTaxInfoUpdated(editPosition, taxInfoField);
      }
      else{
        listener.onTaxInfoAdded(selectedYear, taxInfoField);
      }
    }
    // Dismisses even when no listener was found, and then the choice is dropped.
    dismiss();
  }
}
