// Stand-in for Tinkers' Construct's MaterialId: a material's namespace and path.
package slimeknights.tconstruct.library.materials.definition;

public record MaterialId(String namespace, String path) {
    public boolean matchesVariant(MaterialId other) {
        return equals(other);
    }
}
