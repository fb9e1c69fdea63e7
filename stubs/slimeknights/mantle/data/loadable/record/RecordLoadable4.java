// Stand-in for Mantle's RecordLoadable4: the four fields of a record and its constructor.
package slimeknights.mantle.data.loadable.record;

public record RecordLoadable4<A, B, C, D, R>(Object fieldA, Object fieldB, Object fieldC, Object fieldD,
                                            Constructor<A, B, C, D, R> constructor) {
    public interface Constructor<A, B, C, D, R> {
        R create(A a, B b, C c, D d);
    }
}
