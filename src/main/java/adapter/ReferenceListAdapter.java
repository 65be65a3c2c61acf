package adapter;


public class ReferenceListAdapter {
}
