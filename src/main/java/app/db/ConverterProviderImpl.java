/*
 * Declares a final class whose static getRequiredConverters returns an empty, immutable list.
 */
package app.db;

import java.util.Collections;
import java.util.List;

public final class ConverterProviderImpl implements ResourceExt {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
