/*
 * Entry point through which dependencies are injected into a PagedProviderSearchFragment.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

public interface PagedProviderSearchFragment_GeneratedInjector {
  void injectPagedProviderSearchFragment(PagedProviderSearchFragment fragment);
}
