package adapter;


public class ResultAdapter {
}
