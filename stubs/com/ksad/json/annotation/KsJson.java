// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.ksad.json.annotation;

/** Marks a model the SDK turns into JSON. */
public @interface KsJson {
}
