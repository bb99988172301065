package laks.nelson.mandela.biography.model;

/**
 * The app's database: FlowManager opens it as AppDatabase.db and, on first use, fills it from
 * assets/AppDatabase.sql, which holds the tables data and fav and the stories.
 */
public class AppDatabase {
}
