package com.elredor.babydiet.entity;

/**
 * The reply type of an ApiService call that no screen makes yet; it holds no field until one
 * reads it.
 */
public class Articledetailsentity {
}
