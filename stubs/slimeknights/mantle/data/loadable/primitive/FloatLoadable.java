// Stand-in for Mantle's FloatLoadable: the loadable of float fields, known by its class.
package slimeknights.mantle.data.loadable.primitive;

public class FloatLoadable {
}
