package app.model;

public class TheaterDetailState extends CallbackHub {
}
