// Stand-in for Minecraft's loot parameters: the values a roll may read, by key, and the luck.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public record LootParams(Map<String, Object> values, float luck) {
    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) {}

        public Builder withParameter(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder withOptionalParameter(String key, Object value) { return value == null ? this : withParameter(key, value); }

        public Builder withLuck(float luck) {
            this.luck = luck;
            return this;
        }

        /**
         * Ignores the set; Minecraft's create throws when a parameter the set requires is missing.
         */
        public LootParams create(String paramSet) { return new LootParams(values, luck); }
    }
}
