// Stand-in for Tinkers' Construct's IMaterial: a material, known by its id.
package slimeknights.tconstruct.library.materials.definition;

public interface IMaterial {
    MaterialId getIdentifier();
}
