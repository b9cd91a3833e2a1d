package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.compat.AppUtils;
import kotlin.sequences.Sequence;

public final class IterablesKt {
   public static final List copyToList(Sequence sequence) {
      ArrayList list = new ArrayList<>();
      for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
         Object element = iterator.next();
         list.add(element);
      }
      return AppUtils.normalizeList(list);
   }
}
