package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSHADINGRATESAMPLELOCATIONIVNVPROC {

	PFNGLGETSHADINGRATESAMPLELOCATIONIVNVPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSHADINGRATESAMPLELOCATIONIVNVPROC)(GLenum rate,GLuint samples,GLuint index,GLint *location)
	 * }
	 */
	public interface Function {

		void apply(int rate, int samples, int index, MemorySegment location);
	}

	/**
	 * Three C_INT values by value, then one pointer. rate, samples and index must be passed in
	 * exactly that order, because all three share the int type and a swap still compiles.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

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
	public static void invoke(MemorySegment funcPtr,int rate, int samples, int index, MemorySegment location) {
		try {
			// The call is void, so results come back only through the memory behind location.
			DOWN$MH.invokeExact(funcPtr, rate, samples, index, location);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
