package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSHADERPRECISIONFORMATPROC {

	PFNGLGETSHADERPRECISIONFORMATPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSHADERPRECISIONFORMATPROC)(GLenum shadertype,GLenum precisiontype,GLint *range,GLint *precision)
	 * }
	 */
	public interface Function {

		void apply(int shadertype, int precisiontype, MemorySegment range, MemorySegment precision);
	}

	/**
	 * Both GLenum arguments go by value as C_INT. By the GL standard the range pointer receives
	 * two GLints and precision receives one, so range needs 8 bytes and precision 4.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER, glx.linux.glx_h.C_POINTER);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fi}. The lifetime of the upcall
	 * stub is tied to the provided arena.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,int shadertype, int precisiontype, MemorySegment range, MemorySegment precision) {
		try {
			// The order matters: range comes before precision, and swapping them type-checks but
			// writes to the wrong buffers.
			DOWN$MH.invokeExact(funcPtr, shadertype, precisiontype, range, precision);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
