/*
 * Declares an empty public class with no fields or methods.
 */
package bft.chaostricksmod.ServerSide.ModPackages;

public class CheckServerMod {}
