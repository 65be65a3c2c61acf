/*
 * Builds each row from reference_list_item through a ViewHolder, with the adapter itself as the
 * click listener of every row's check box. Each box carries its reference as its tag, so onClick
 * knows which reference to add to or drop from selectedItems. deleteSelected then removes each
 * selected reference from the adapter's list and from the ReferenceLoader store, and empties the
 * selection.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import data.ReferenceLoader;

import model.Reference;

import res.R;

/**
 * List adapter showing one checkbox per reference. Checked references are tracked apart from the
 * list and can be deleted together from both the list and the store.
 */
class EditReferencesAdapter extends ArrayAdapter<Reference>
		implements View.OnClickListener
{

	/**
	 * Holds a row's two views in the row's tag, so a recycled row skips findViewById.
	 */
	public static class ViewHolder
	{
		TextView titleView;
		CheckBox checkBox;
	}
	
	private final LayoutInflater inflater; 
	/**
	 * The checked references, independent of row positions, so checks survive scrolling and
	 * recycling.
	 */
	private List<Reference> selectedItems;
	private ReferenceLoader store;
	private List<Reference> items;
	
	public EditReferencesAdapter(Context context, int resource, int textViewResourceId,
			List<Reference> objects)
	{
		
		super(context, resource, textViewResourceId, objects);
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.store = new ReferenceLoader(context);
		this.selectedItems = new ArrayList<Reference>();
		// This is the adapter's own list, so removing from items in deleteSelected changes the
		// adapter's data.
		this.items = objects;
	
	}
	
	private void addSelected(Reference item)
	{
		this.selectedItems.add(item);
	}
		
	private boolean isSelected(Reference item)
	{
		// Matching uses List.contains, so it depends on Reference.equals.
		return this.selectedItems.contains(item);		
	}
	
	private void removeSelected(Reference item)
	{
		this.selectedItems.remove(item);		
	}
	
	public boolean deleteSelected()
	{
		
		// Returns false when nothing is selected, so the caller can tell that nothing was deleted.
		if ( this.selectedItems.size() == 0 )
			return false;
		
		for ( Reference item : this.selectedItems )
		{
			// List.remove(Object) removes only the first element equal to the reference.
			this.items.remove(item);
			this.store.remove(item);			
		}
		
		// Cleared after the loop, because removing from the list being iterated would throw
		// ConcurrentModificationException.
		this.selectedItems.clear();
		return true;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		Reference item = this.getItem(position);
		ViewHolder holder;
		
		// Only a call with no row to recycle inflates a view and gives it a holder.
		if (convertView == null)
		{
			
			convertView = inflater.inflate(R.layout.reference_list_item, parent, false);
			holder = new ViewHolder();
			holder.titleView =  convertView.findViewById(R.id.reference_title);
			holder.checkBox = convertView.findViewById(R.id.reference_checkbox);
			convertView.setTag(holder);
			
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are recycled, so the checkbox state, tag and listener are set again for every row.
		holder.checkBox.setChecked(isSelected(item));
		holder.checkBox.setTag(item);
		holder.checkBox.setOnClickListener(this);
		// Titles can carry HTML markup, which is rendered rather than shown as tags.
		holder.titleView.setText(Html.fromHtml(item.getTitle()));

		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		
		// Only check boxes are wired to this listener in getView; any other view is ignored.
		if ( ! (v instanceof CheckBox) )
		{
			return;
		}
		
		CheckBox cb = (CheckBox)v;
		// The tag is the reference that getView last bound to this box.
		Reference item = (Reference)cb.getTag();
		
		if ( cb.isChecked() )
		{
			// Checking before adding and removing keeps each reference in the selection at most
			// once.
			if ( ! isSelected(item) )
			{
				addSelected(item);
			}
		}
		else
		{			
			if ( isSelected(item) )
			{
				removeSelected(item);
			}
		}

	}

}
