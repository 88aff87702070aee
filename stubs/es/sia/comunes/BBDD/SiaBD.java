package es.sia.comunes.BBDD;

/**
 * Stand-in for the SiaBD connection of the es.sia.comunes library, which no registry serves.
 * The project only hands it between Oracle's pool and its callers.
 */
public class SiaBD {

}
