/*
 * Stand-in for Material's MaterialCalendar (com.google.android.material.datepicker), which is not
 * served here: only the list field that CountdownRunnable scrolls.
 */
package com.google.android.material.datepicker;

import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.RecyclerView;

public class MaterialCalendar extends t_2 {
    public RecyclerView recyclerView;
}
