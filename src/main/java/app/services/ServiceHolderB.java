/*
 * Holds one Service in a public static mutable field, null until assigned.
 */
package app.services;

import service.Service;

public final class ServiceHolderB {

    public static Service service;
}
