package com.galnevex.common.domain.cms

/**
 * An action of a CMS section item. No field of it is read yet.
 */
class ActionResponse
