// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.kwad.sdk.commercial.model;

/** The SDK's JSON model. */
public class BaseModel {
}
