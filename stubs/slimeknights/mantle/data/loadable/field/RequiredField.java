// Stand-in for Mantle's RequiredField: a record field that must be given, with its key and getter.
package slimeknights.mantle.data.loadable.field;

import java.util.function.Function;

public record RequiredField<T, P>(Object loadable, String key, Function<P, T> getter) {
}
