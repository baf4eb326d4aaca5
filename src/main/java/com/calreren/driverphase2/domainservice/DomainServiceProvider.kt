/*
 * Keeps one service per class name and returns the default service for any class that has none;
 * set replaces an earlier entry for the same name.
 */
package com.calreren.driverphase2.domainservice

open class DomainServiceProvider<SERVICE : DomainService>(private val defaultService: SERVICE) {
    private val servicesByType: MutableMap<String, DomainService> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    fun <T> obtain(forType: Class<T>): SERVICE =
        (servicesByType[forType.name] ?: defaultService) as SERVICE

    fun <T> set(service: SERVICE, forType: Class<T>) {
        servicesByType[forType.name] = service
    }
}
