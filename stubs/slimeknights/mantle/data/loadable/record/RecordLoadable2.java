// Stand-in for Mantle's RecordLoadable2: the two fields of a record and its constructor.
package slimeknights.mantle.data.loadable.record;

import java.util.function.BiFunction;

public record RecordLoadable2<A, B, R>(Object fieldA, Object fieldB, BiFunction<A, B, R> constructor) {
}
