package com.velvovik.mediation

/**
 * One network unit of the mediation settings, as the adapters receive it (a NetworkUnitInfo).
 */
interface AdData
