// Stand-in for the game's ResourcePackManager (class_3283): profiles from providers, and which are enabled.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_3283 {
    /**
     * providers: a mutable set, as Fabric API makes it, so mods add their own.
     */
    private final Set<class_3285> field_14227 = new LinkedHashSet<>();
    private final Map<String, class_3288> profiles = new LinkedHashMap<>();
    private final List<String> enabled = new ArrayList<>();

    /**
     * scanPacks: asks each provider for its profiles anew; enabled ids that are gone drop out.
     */
    public void method_14445() {
        this.profiles.clear();
        for (class_3285 provider : this.field_14227) {
            provider.method_14453(profile -> this.profiles.put(profile.id(), profile));
        }
        this.enabled.retainAll(this.profiles.keySet());
    }

    /**
     * enable: true when a profile has that id.
     */
    public boolean method_49427(String id) {
        if (!this.profiles.containsKey(id)) {
            return false;
        }
        if (!this.enabled.contains(id)) {
            this.enabled.add(id);
        }
        return true;
    }

    List<class_3288> enabledProfiles() {
        return this.enabled.stream().map(this.profiles::get).toList();
    }
}
