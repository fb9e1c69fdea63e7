// Stand-in for Mantle's DefaultingField: a record field with a default value, its key and getter.
package slimeknights.mantle.data.loadable.field;

import java.util.function.Function;

public record DefaultingField<T, P>(Object loadable, String key, T defaultValue, Function<P, T> getter) {
}
