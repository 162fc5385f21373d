package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

// typedef void (APIENTRYP PFNGLCLAMPCOLORARBPROC)(GLenum target, GLenum clamp);
public class PFNGLCLAMPCOLORARBPROC {
    /**
     * Package-private and empty, because callers only use the static members and never need an
     * instance.
     */
    PFNGLCLAMPCOLORARBPROC() {
        // Should not be called directly
    }

    /**
     * The native prototype takes two 32-bit GLenum values. These layouts and their order must
     * match it, because the linker cannot check them against the function it is pointed at.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,          // GLenum
        obvator_h.C_INT           // GLenum
    );

    /**
     * The function descriptor of this function pointer type,
     * a function descriptor describing the return type, and argument layouts, of the pointee function.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This handle targets Function.apply with the same descriptor. allocate binds a receiver to
     * it, so the stub takes just the two ints.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned function pointer is restricted by {@code arena}.
     * Generally, the returned function pointer can only be accessed while its
     * scope is {@linkplain java.lang.foreign.MemorySegment.Scope#isAlive alive}. When the returned
     * memory segment's scope is closed, the corresponding native stub will be freed.
     * Any attempts to access the returned function pointer after its scope
     * has been closed, or after the confining {@linkplain Arena#ofConfined() arena}
     * has been {@linkplain Arena#close() closed},
     * will result in a {@link java.lang.IllegalStateException}.
     * <p>
     * The returned memory segment has the following layout:
     * {@snippet lang=c :
     * void (*)(int x0, int x1)
     *}
     * <p> The function descriptor of this function pointer type can be obtained
     * using {@link #descriptor() descriptor()}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping fi.apply cannot cross into native code and terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No address is bound here, so the handle takes the function pointer as its first argument and
     * serves every pointer of this type.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke a native function.
     * @param funcPtr A memory segment with the address of the native function.
     * @param target The parameter.
     * @param clamp The parameter.
     */
    public static void invoke(MemorySegment funcPtr, int target, int clamp) {
        try {
            // invokeExact needs these exact static types, (MemorySegment, int, int) returning
            // void. Any mismatch fails at call time.
            DOWN$MH.invokeExact(funcPtr, target, clamp);
        } catch (Throwable ex$) {
            // Every Throwable, checked or not, is rethrown as an AssertionError carrying the
            // original as its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function used as upcall. Use {@link #apply(int target, int clamp)} to define the function.
     * @see PFNGLCLAMPCOLORARBPROC
     */
    public interface Function {
        /**
         * The callback used via upcall.
         * Implement this function using a lambda.
         * @param target The parameter.
         * @param clamp The parameter.
         */
        void apply(int target, int clamp);
    }
}
