package com.chuanglan.shanyan_sdk;

/**
 * Accepts and drops MenuProvider instances on behalf of a host.
 */
public interface MenuHost {
    /**
     * Adds a {@link MenuProvider}.
     *
     * @param provider The provider to add.
     */
    void addMenuProvider(MenuProvider provider);

    /**
     * Removes a {@link MenuProvider}.
     *
     * @param provider The provider to remove.
     */
    void removeMenuProvider(MenuProvider provider);
}
