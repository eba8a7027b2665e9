import java.util.Vector;

/**
 * <p>
 * Quicksort af en Vector ved hjaelp af en IVectorSort-sammenligning.
 * </p>
 */
class VectorSort {

/**
 * <p>
 * Quicksort af li[lo..hi]; returnerer antallet af ombytninger.
 * </p>
 */
protected static int QSort(Vector li, int lo, int hi, IVectorSort o) {

  // ptr1 peger paa pivot-elementet, ptr2 er den soegende pointer
  int ptr1=lo;
  int ptr2=hi;
  Object oTemp = null;

  // A range of zero or one element is already sorted.
  if(lo>=hi) {
    return 0;
  }

  int swapped = 0;

  while(true) {

    // skip one level ptr2
    if(o.compareObject(li.elementAt(ptr1),li.elementAt(ptr2))<0) {//ptr1 element is lower than ptr2 element)
      --ptr2;
    }
    else { // swap em...
      if(ptr2!=ptr1) {
        oTemp = li.elementAt(ptr2);
        li.setElementAt(li.elementAt(ptr1), ptr2);
        li.setElementAt(oTemp, ptr1);
        // pivot flytter til ptr2; soegningen fortsaetter fra venstre
        int pTemp = ptr1;
        ptr1 = ptr2;
        ptr2 = pTemp + 1;
        swapped++;
      }

      while(o.compareObject(li.elementAt(ptr1),li.elementAt(ptr2))>0) {
        ++ptr2;
      }

      if(ptr2!=ptr1) {
        oTemp = li.elementAt(ptr2);
        li.setElementAt(li.elementAt(ptr1), ptr2);
        li.setElementAt(oTemp, ptr1);
        // pivot flytter til ptr2; soegningen fortsaetter fra hoejre
        int pTemp = ptr1;
        ptr1 = ptr2;
        ptr2 = pTemp - 1;
        swapped++;
      }

      if(ptr2 == ptr1) break;
    }
  }

  // ptr1 holds the pivot in its final place, so it is left out of both recursive ranges.
  if(lo < ptr1) {
    swapped += QSort(li, lo, ptr1-1, o);
  }

  if(ptr1 < hi) {
    swapped += QSort(li, ptr1+1, hi, o);
  }

  return swapped;

}

/**
 * Sorts li in place and returns the swap count. An empty vector gives hi = -1 and returns 0.
 */
public static int Sort(Vector li, IVectorSort o) {
  return QSort(li, 0, (li.size()-1), o);
}
}
