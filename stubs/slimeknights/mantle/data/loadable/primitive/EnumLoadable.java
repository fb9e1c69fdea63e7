// Stand-in for Mantle's EnumLoadable: the loadable of enum fields, known by its class.
package slimeknights.mantle.data.loadable.primitive;

public class EnumLoadable {
}
