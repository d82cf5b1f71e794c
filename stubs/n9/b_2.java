// Stands in for YImagePicker's item-click config callback type (obfuscated n9.b_2), passed to a presenter hook.
package n9;

public interface b_2 {
}
