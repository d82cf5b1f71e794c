// Stands in for YImagePicker's camera listener type (obfuscated n9.a_2), passed to a presenter hook.
package n9;

public interface a_2 {
}
