// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview.OptionsPickerView): a dialog with up
// to three linked columns (NumberPickers); the confirm button reports the chosen indexes.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private ArrayList<T> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private String title;
    private boolean cyclic1;
    private boolean cyclic2;
    private boolean cyclic3;
    private boolean cancelable = true;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /**
     * The columns: options2Items.get(i) belongs to item i of the first column, and
     * options3Items.get(i).get(j) to item j of that list. With linkage the second and third columns
     * follow the choice in the columns before them.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether each column wraps around from its last item to its first. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker picker1 = addColumn(columns);
        final NumberPicker picker2 = addColumn(columns);
        final NumberPicker picker3 = addColumn(columns);
        fill(picker1, options1Items, cyclic1);
        fill(picker2, secondColumn(0), cyclic2);
        fill(picker3, thirdColumn(0, 0), cyclic3);
        if (linkage) {
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(picker2, secondColumn(newVal), cyclic2);
                    fill(picker3, thirdColumn(newVal, 0), cyclic3);
                }
            });
            picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(picker3, thirdColumn(picker1.getValue(), newVal), cyclic3);
                }
            });
        }
        // A plain AlertDialog with fixed Chinese button labels is shown here, where the library
        // slides its own picker panel up from the bottom of the screen.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(columns)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing to choose from before setPicker has given the first column.
                        if (optionsSelectListener != null && !options1Items.isEmpty()) {
                            optionsSelectListener.onOptionsSelect(picker1.getValue(),
                                    picker2.getValue(), picker3.getValue());
                        }
                    }
                })
                .show();
    }

    private List<T> secondColumn(int option1) {
        int index = linkage ? option1 : 0;
        return options2Items != null && index < options2Items.size() ? options2Items.get(index) : null;
    }

    private List<T> thirdColumn(int option1, int option2) {
        int index = linkage ? option1 : 0;
        if (options3Items == null || index >= options3Items.size() || options3Items.get(index) == null) {
            return null;
        }
        ArrayList<ArrayList<T>> lists = options3Items.get(index);
        int index2 = linkage ? option2 : 0;
        return index2 < lists.size() ? lists.get(index2) : null;
    }

    /**
     * Each column here is a platform NumberPicker, whereas the library draws its own WheelView
     * columns; items are labelled with String.valueOf.
     */
    private NumberPicker addColumn(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the items in the column from the first one; a column without items is hidden. */
    private void fill(NumberPicker picker, List<T> items, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items == null || items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
        picker.setVisibility(View.VISIBLE);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
