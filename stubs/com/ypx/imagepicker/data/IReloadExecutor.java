// Stands in for YImagePicker's IReloadExecutor: the item-click reload callback passed to a presenter hook.
package com.ypx.imagepicker.data;

public interface IReloadExecutor {
}
