/*
 * Checks VectorSort.Sort with Planner's SortIntegers against Arrays.sort on empty, single-element,
 * duplicate, sorted and reversed lists.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class VectorSortTest {

  @Test
  public void sortererStigendeOgsaaMedDubletter() {
    int[][] tilfaelde = {{}, {5}, {3, 1, 2}, {2, 2, 1, 2, 1}, {1, 2, 3, 4}, {4, 3, 2, 1},
                         {7, 3, 9, 3, 0, 12, 5, 5, 1}};
    // The Planner, built with a null IOSource, serves only as the enclosing instance of the inner
    // class SortIntegers.
    IVectorSort tal = new Planner(null).new SortIntegers();

    for (int i=0; i < tilfaelde.length; i++) {
      Vector v = new Vector();
      for (int j=0; j < tilfaelde[i].length; j++) v.addElement(Integer.valueOf(tilfaelde[i][j]));
      int[] forventet = (int[])tilfaelde[i].clone();
      Arrays.sort(forventet);

      // Sort works in place, so v itself is then compared with the expected order.
      VectorSort.Sort(v, tal);

      for (int j=0; j < forventet.length; j++) {
        assertEquals(Arrays.toString(tilfaelde[i]), Integer.valueOf(forventet[j]), v.elementAt(j));
      }
    }
  }
}
