/*
 * Declares a final class with no fields, whose public constructor only calls Object's constructor.
 */
package com.drarivik.resources;

public final class ResourceBase
{
    public ResourceBase()
    {
        super();
    }
}
