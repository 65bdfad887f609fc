/*
 * Fills a vertical LinearLayout inside the ScrollView with offset blank rows, then one TextView
 * row per item, then offset blank rows again, and colours one row as selected. select takes an
 * item index and shifts it by offset to find the child, so a blank row is never coloured as
 * selected. Tapping a row selects it and reports index + 2 with the row's text.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling column of choices; tapping a row selects it. The index reported to the listener counts
 * two rows before the first item (the callers read item {@code selectedIndex - 2}).
 */
public class WheelView extends ScrollView {

  public interface OnWheelViewListener {
    void onSelected(int selectedIndex, String item);
  }

  private final LinearLayout column;
  /**
   * Read by both setItems and select, so it must be set before setItems; otherwise it stays 0 and
   * no blank rows are added.
   */
  private int offset;
  private OnWheelViewListener listener;

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    addView(column);
  }

  /** Blank rows shown above and below the items. */
  public void setOffset(int offset) {
    this.offset = offset;
  }

  public void setItems(List<String> items, int selectedIndex, int gravity) {
    column.removeAllViews();
    for (int i = 0; i < offset; i++) {
      column.addView(row("", gravity));
    }
    for (int i = 0; i < items.size(); i++) {
      final int index = i;
      final String item = items.get(i);
      TextView row = row(item, gravity);
      row.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          select(index);
          if (listener != null) {
            listener.onSelected(index + 2, item);
          }
        }
      });
      column.addView(row);
    }
    for (int i = 0; i < offset; i++) {
      column.addView(row("", gravity));
    }
    // The starting index is an item index, not a child index; select adds the offset itself.
    select(selectedIndex);
  }

  public void setOnWheelViewListener(OnWheelViewListener listener) {
    this.listener = listener;
  }

  private TextView row(String text, int gravity) {
    TextView row = new TextView(getContext());
    row.setText(text);
    row.setGravity(gravity);
    row.setPadding(24, 24, 24, 24);
    return row;
  }

  private void select(int index) {
    for (int i = 0; i < column.getChildCount(); i++) {
      ((TextView) column.getChildAt(i))
          .setTextColor(i == index + offset ? Color.parseColor("#1F6FE5") : Color.parseColor("#999999"));
    }
  }
}
