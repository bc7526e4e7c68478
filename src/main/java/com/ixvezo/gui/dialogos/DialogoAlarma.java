/*
 * Shows a dialog for setting or editing a calendar alarm for a match, starting from the stored
 * alarm time or, with no alarm, from the match time. The time picker, the quick-offset buttons and
 * the save path all read and write the shared fechaAlarma field, and txtFecha is refreshed after
 * each change. Saving checks that the time is still ahead, shows a cancelable loading indicator,
 * initialises the activity's calendar, and then creates or modifies the event. Each final callback
 * hides the indicator and shows a toast.
 */
package com.ixvezo.gui.dialogos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.ixvezo.R;
import com.ixvezo.TeleFutbolActivity;
import com.ixvezo.calendario.ICalendarioListener;
import com.ixvezo.dao.Alarma;
import com.ixvezo.dao.Parametro;
import com.ixvezo.helper.AlarmaHelper;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class DialogoAlarma {

	private AlertDialog dialogo;
	private TeleFutbolActivity contexto;
	private TimePicker hora;
	/**
	 * Alarm date being edited: the offset buttons replace it with a new Date, while the picker
	 * listener and guardar change its hour and minute in place.
	 */
	private Date fechaAlarma;
	private TextView txtFecha;

	public DialogoAlarma(TeleFutbolActivity contexto) {
		this.contexto = contexto;
	}

	/**
	 * alarma may be null, which means a new alarm is created; p is read in either case, for its
	 * teams and its match time.
	 */
	public void mostrarDialogo(final Alarma alarma, final Partido p) {
		if(alarma==null){
			fechaAlarma = Utils.getDateHorasByPartido(p);
		}else{
			fechaAlarma = Utils.getDateHorasByAlarma(alarma);
		}
		LayoutInflater inflater = (LayoutInflater) contexto
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.alarma,
				(ViewGroup) contexto.findViewById(R.id.lytAlarma));
		hora = (TimePicker) layout.findViewById(R.id.hora);
		hora.setCurrentHour(fechaAlarma.getHours());
		hora.setCurrentMinute(fechaAlarma.getMinutes());
		hora.setIs24HourView(true);

		// Picker changes only touch hour and minute, so the day of fechaAlarma stays as it was.
		hora.setOnTimeChangedListener(new OnTimeChangedListener() {
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				fechaAlarma.setHours(hourOfDay);
				fechaAlarma.setMinutes(minute);
				setTxtFecha(fechaAlarma);
			}
		});

		Button btnGuardar = (Button) layout.findViewById(R.id.btnGuardar);
		btnGuardar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				guardar(p, alarma);
			}
		});

		Button btnCancelar = (Button) layout.findViewById(R.id.btnCancelar);
		btnCancelar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogo.dismiss();
			}
		});

		txtFecha = (TextView) layout.findViewById(R.id.txtFecha);
		setTxtFecha(fechaAlarma);

		TextView txtPartido = (TextView) layout.findViewById(R.id.txtPartido);
		txtPartido.setText(p.getEquipo1() + " - " + p.getEquipo2());

		Button btn10 = (Button) layout.findViewById(R.id.btn10);
		btn10.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Offsets count back from the match time, not from the current picker time. The
				// whole Date is replaced, so crossing midnight also moves the day: a match at
				// 01:00 minus 10 gives 00:50 the same day, while minus 120 gives 23:00 the day
				// before. Setting the picker fires the change listener on the old fechaAlarma
				// first, and the assignment below then discards that object.
				Date d = restarMinutos(Utils.getDateHorasByPartido(p), 10);
				hora.setCurrentMinute(d.getMinutes());
				hora.setCurrentHour(d.getHours());
				fechaAlarma = d;
				setTxtFecha(fechaAlarma);
			}
		});

		Button btn60 = (Button) layout.findViewById(R.id.btn60);
		btn60.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Date d = restarMinutos(Utils.getDateHorasByPartido(p), 60);
				hora.setCurrentHour(d.getHours());
				hora.setCurrentMinute(d.getMinutes());
				fechaAlarma = d;
				setTxtFecha(fechaAlarma);
			}
		});

		Button btn120 = (Button) layout.findViewById(R.id.btn120);
		btn120.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Date d = restarMinutos(Utils.getDateHorasByPartido(p), 120);
				hora.setCurrentHour(d.getHours());
				hora.setCurrentMinute(d.getMinutes());
				fechaAlarma = d;
				setTxtFecha(fechaAlarma);
			}
		});

		Button btn6 = (Button) layout.findViewById(R.id.btn6);
		btn6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 360 minutes puts the alarm six hours before the match.
				Date d = restarMinutos(Utils.getDateHorasByPartido(p), 360);
				hora.setCurrentHour(d.getHours());
				hora.setCurrentMinute(d.getMinutes());
				fechaAlarma = d;
				setTxtFecha(fechaAlarma);
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		builder.setView(layout);
		dialogo = builder.create();
		dialogo.setTitle(contexto.getString(R.string.alarmaON));
		dialogo.show();

		// Outside the pro version, an existing alarm limits use. When Parametro.isGratis() is
		// false, the error1 alert is shown and the dialog that was just shown is dismissed;
		// otherwise the error2 alert is shown and the dialog stays open.
		if (!TeleFutbolActivity.versionPro) {
			if (AlarmaHelper.existenAlarmas()) {
				if (!Parametro.isGratis()) {
					Utils.mostrarAlert(contexto,
							contexto.getString(R.string.error1));
					dialogo.dismiss();
				} else {
					Utils.mostrarAlert(contexto,
							contexto.getString(R.string.error2));
				}
			}
		}
	}

	/**
	 * Shows the date and the time in the device's locale formats, joined by a space.
	 */
	private void setTxtFecha(Date fecha) {
		txtFecha.setText(DateFormat.getDateFormat(contexto).format(fechaAlarma)
				+ " " + DateFormat.getTimeFormat(contexto).format(fechaAlarma));
	}

	/**
	 * Calendar handles rollover: 00:30 minus 60 gives 23:30 of the previous day.
	 */
	private Date restarMinutos(Date date, int minutos) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.MINUTE, -minutos);
		return c.getTime();
	}

	private void guardar(final Partido p, final Alarma alarma) {
		// Picker values are copied again, so the saved time matches what is shown even if no
		// change event fired.
		fechaAlarma.setHours(hora.getCurrentHour());
		fechaAlarma.setMinutes(hora.getCurrentMinute());
		setTxtFecha(fechaAlarma);

		// Minutes from the alarm to the match start; this value is passed to the calendar when the
		// event is created or modified.
		final int minutos = getMinutosDiferencia(Utils.getDateHorasByPartido(p),
				fechaAlarma);

		// A time already past shows error3 and leaves the dialog open for another try.
		if (fechaAlarma.before(new Date())) {
			Utils.mostrarAlert(contexto, contexto.getString(R.string.error3));
		} else {
			// The indicator stays up through iniciar's onOK; it is hidden by the create or modify
			// callbacks, or by onError below.
			Utils.mostrarCargandoCancelable(contexto,
					contexto.getString(R.string.guardando),
					new OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							dialog.dismiss();
						}

					});
			contexto.getCalendario().iniciar(new ICalendarioListener() {

						public void onOK(String id) {
							final String fecha = DateFormat.getDateFormat(
									contexto).format(fechaAlarma);
							final String hora = DateFormat.getTimeFormat(
									contexto).format(fechaAlarma);
							// No stored alarm means a new calendar event; otherwise the event
							// already linked to the alarm is updated.
							if (alarma == null) {
								crearEvento(p, fecha, hora, minutos);
							} else {
								modificarEvento(p, fecha, hora, minutos, alarma);
							}
						}

						public void onError(int codigo) {
							Utils.ocultarCargando();
							Toast.makeText(
									contexto,
									contexto.getString(R.string.errorCarga),
									Toast.LENGTH_LONG).show();
						}
					});
		}

	}

	/**
	 * On success it stores the alarm locally with the event id the calendar returns and closes the
	 * dialog; on failure the dialog stays open so the user can retry.
	 */
	public void crearEvento(final Partido p, final String fecha,
			final String hora, final int minutos) {
		contexto.getCalendario().crearEvento(p, minutos,
				new ICalendarioListener() {

					public void onOK(String id) {
						AlarmaHelper.insertarAlarmaByPartido(p, fecha, hora, id);
						Utils.ocultarCargando();
						Toast.makeText(
								contexto,
								contexto.getString(R.string.alarmaON2)
										+ " "
										+ DateFormat.getDateFormat(contexto)
												.format(fechaAlarma)
										+ " "
										+ DateFormat.getTimeFormat(contexto)
												.format(fechaAlarma),
								Toast.LENGTH_LONG).show();
						dialogo.dismiss();
					}

					public void onError(int codigo) {
						Utils.ocultarCargando();
						Toast.makeText(contexto,
								contexto.getString(R.string.errorGuarda),
								Toast.LENGTH_LONG).show();
					}
				});
	}

	public void modificarEvento(final Partido p, final String fecha,
			final String hora, final int minutos, final Alarma alarma) {
		// The existing event is found through the id kept in alarma.idCalendar.
		contexto.getCalendario().modificarEvento(p, minutos,
				alarma.idCalendar, new ICalendarioListener() {

					public void onOK(String id) {
						AlarmaHelper.modificarAlarma(alarma, fecha, hora);
						Utils.ocultarCargando();
						Toast.makeText(
								contexto,
								contexto.getString(R.string.alarmaON2)
										+ " "
										+ DateFormat.getDateFormat(contexto)
												.format(fechaAlarma)
										+ " "
										+ DateFormat.getTimeFormat(contexto)
												.format(fechaAlarma),
								Toast.LENGTH_LONG).show();
						dialogo.dismiss();
					}

					public void onError(int codigo) {
						if (codigo == 404) { // El evento ya no existe: se crea de nuevo

							// The local alarm for the match is removed first; the calendar is then
							// initialised again, and crearEvento inserts a new alarm with the new
							// event id.
							AlarmaHelper.eliminarAlarmaByPartido(p);

							contexto.getCalendario().iniciar(new ICalendarioListener() {

								public void onOK(String id) {
									final String fecha = DateFormat
											.getDateFormat(contexto).format(
													fechaAlarma);
									final String hora = DateFormat
											.getTimeFormat(contexto).format(
													fechaAlarma);

									crearEvento(p, fecha, hora, minutos);
								}

								public void onError(int codigo) {
									Utils.ocultarCargando();
									Toast.makeText(
											contexto,
											contexto.getString(R.string.errorCarga),
											Toast.LENGTH_LONG).show();
								}
							});

						} else {
							Utils.ocultarCargando();
							Toast.makeText(contexto,
									contexto.getString(R.string.errorMod),
									Toast.LENGTH_LONG).show();
						}

					}
				});
	}

	/**
	 * Both times are cut to whole minutes since the epoch before subtracting, which drops the
	 * seconds: 20:00:30 and 19:50:59 give 10. The result is negative when earlierDate is the later
	 * time.
	 */
	public int getMinutosDiferencia(Date laterDate, Date earlierDate) {
		return (int) ((laterDate.getTime() / 60000) - (earlierDate.getTime() / 60000));
	}

}
