// Stand-in for Mantle's IntLoadable: the loadable of int fields, known by its class.
package slimeknights.mantle.data.loadable.primitive;

public class IntLoadable {
}
