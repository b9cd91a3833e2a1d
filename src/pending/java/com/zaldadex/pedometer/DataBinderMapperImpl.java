/*
 * Returns from a new list holding two dependency mappers, from the base adapters library and the
 * base lib; the static block builds an empty SparseIntArray and keeps no reference to it.
 */
package com.zaldadex.pedometer;

import android.util.SparseIntArray;

import j2.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2
{
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<a_2> a(){

        ArrayList<a_2> arrayList = new ArrayList<>(2);

        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

        arrayList.add(new com.ixbelia.abs.baselib.DataBinderMapperImpl());

        return arrayList;

    }
}
