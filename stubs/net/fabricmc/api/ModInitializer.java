// Stand-in for Fabric Loader's ModInitializer, for running the mod here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
