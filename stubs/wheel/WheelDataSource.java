// Stands in for WheelView's WheelAdapter (com.contrarywind) under the name the tree's adapter implements.
package wheel;

public interface WheelDataSource<T> {
    int getItemsCount();

    T getItem(int index);
}
