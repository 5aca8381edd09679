// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
// only the members this app calls.
package com.bigkoo.pickerview.model;

/** An option item that gives the text the picker shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
