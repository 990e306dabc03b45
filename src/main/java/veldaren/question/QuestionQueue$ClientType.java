package veldaren.question;

/**
 * The part of the client that posts a question, which its dialog names.
 */
public enum QuestionQueue$ClientType {
    BLOTTER
}
