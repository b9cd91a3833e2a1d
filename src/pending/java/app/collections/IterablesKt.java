package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.compat.AppUtils;

public final class IterablesKt extends SequencesBase {
   public static final List copyToList(Sequence sequence) {
      ArrayList list = new ArrayList<>();
      for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
         Object element = iterator.next();
         list.add(element);
      }
      return AppUtils.normalizeList(list);
   }
}
