package com.telvanex.drm.impl;

/**
 * Stand-in for the player SDK's DRM HTTP method type (the SDK is not served).
 */
enum JniEDxHttpMethod {
    DX_HTTP_METHOD_GET,
    DX_HTTP_METHOD_POST
}
