/* Stand-in for the Yandex Metrica SDK: activation settings (kept, not used); not the real SDK. */
package com.yandex.metrica;

public class YandexMetricaConfig {
    private YandexMetricaConfig() {
    }

    /**
     * The api key is dropped here; the real builder keeps it for activation.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
