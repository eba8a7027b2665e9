/**
 * Ordering callback for VectorSort; Planner's implementations return -1, 0 or 1.
 */
interface IVectorSort {

  public int compareObject(Object o1, Object o2);
}
